/*
 * Stand-in for the game's C++ engine: the native side of NativeSinfo that the Java code calls.
 * Each call prints a line with its name and argument through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>

static void say(JNIEnv *env, const char *name, jstring arg)
{
	char line[1024];
	const char *s = (*env)->GetStringUTFChars(env, arg, NULL);
	snprintf(line, sizeof line, "%s %s", name, s);
	(*env)->ReleaseStringUTFChars(env, arg, s);
	jclass sys = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, sys,
		(*env)->GetStaticFieldID(env, sys, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_payFailed(JNIEnv *env, jobject self, jstring s)
{
	say(env, "payFailed", s);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_paySucces(JNIEnv *env, jobject self, jstring s)
{
	say(env, "paySucces", s);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugins_NativeSinfo_setPhoneName(JNIEnv *env, jobject self, jstring s)
{
	say(env, "setPhoneName", s);
}
