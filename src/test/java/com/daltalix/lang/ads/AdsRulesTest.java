/*
 * Checks under Robolectric that a consume listener's error callback shows its message as a toast
 * only for codes 1 and 2. Code 3 goes first, so the null check cannot be satisfied by a toast from
 * the later calls; each later toast must carry its own message.
 */
package com.daltalix.lang.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The consume answers: codes 1 and 2 are shown, any other is only logged. */
@RunWith(RobolectricTestRunner.class)
public class AdsRulesTest {

  @Test
  public void onlyConsumeErrorsOneAndTwoToast() {
    ConsumeResultListener listener = new ConsumeResultListener(
        new DianJinAdProvider(RuntimeEnvironment.getApplication()));
    listener.onError(3, "three");
    assertNull(ShadowToast.getLatestToast());
    listener.onError(1, "one");
    assertEquals("one", ShadowToast.getTextOfLatestToast());
    listener.onError(2, "two");
    assertEquals("two", ShadowToast.getTextOfLatestToast());
  }
}
