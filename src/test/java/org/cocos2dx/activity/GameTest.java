/*
 * Checks the app's wiring and each purchase outcome as printed for the engine: a declined or
 * cancelled purchase gives payFailed with its id, a paid one paySucces, and cancelling the exit
 * dialog keeps the activity running.
 */
package org.cocos2dx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mockStatic;
import static org.robolectric.Shadows.shadowOf;

import com.snowfish.cn.ganga.offline.helper.SFCommonSDKInterface;

import org.cocos2dx.plugins.DeviceUnits;
import org.junit.Test;
import org.mockito.MockedStatic;

public class GameTest extends GameHost {
	@Test
	public void startsAsTheManifestSays() {
		assertTrue(activity.getApplication() instanceof MyApplication);
		assertSame(activity, MainActivity.active);
	}

	@Test
	public void unpaidChannelReportsFailureWithThePayId() {
		buy("3");
		assertEquals("payFailed 3\n", engine());
	}

	@Test
	public void cancelFailsWithoutReachingTheChannel() {
		// The static mock records any call, so verifyNoInteractions shows the cancel never reached
		// the SDK's pay.
		try (MockedStatic<SFCommonSDKInterface> sdk = mockStatic(SFCommonSDKInterface.class)) {
			DeviceUnits.openpayById("4");
			click("取消");
			sdk.verifyNoInteractions();
		}
		assertEquals("payFailed 4\n", engine());
	}

	@Test
	public void paidPaymentReportsSuccess() {
		buyPaid("3");
		assertEquals("paySucces 3\n", engine());
	}

	@Test
	public void showItemConfirmsTheSetPayIdAndInitItemClearsIt() {
		DeviceUnits.setPayId("7");
		// showItem confirms the id stored by setPayId, so the message carries 7.
		DeviceUnits.showItem("");
		assertEquals("确定购买道具7吗？", shadowOf(dialog()).getMessage().toString());
		DeviceUnits.initItem("");
		assertEquals("", DeviceUnits.getPayID());
	}

	@Test
	public void payUserIdIsKept() {
		String id = DeviceUnits.getPayUserId();
		assertFalse(id.isEmpty());
		// A second call gives the same id, so the id is stored rather than made anew.
		assertEquals(id, DeviceUnits.getPayUserId());
	}

	@Test
	public void cancelledExitKeepsTheGame() {
		DeviceUnits.closeGame();
		assertEquals("确定退出游戏吗？", shadowOf(dialog()).getMessage().toString());
		click("取消");
		assertFalse(activity.isFinishing());
		assertFalse(dialog().isShowing());
	}
}
