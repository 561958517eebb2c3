/*
 * Handles the result of a spend request started by DianJinAdProvider.consume. Every error is
 * logged, and for codes 1 and 2 the platform's message is also toasted with the provider's
 * context. Success is only logged.
 */
package com.daltalix.lang.ads;

import android.util.Log;
import android.widget.Toast;

import com.bodong.dianjinweb.listener.ConsumeListener;

class ConsumeResultListener implements ConsumeListener {
	final DianJinAdProvider adProvider;
	ConsumeResultListener(DianJinAdProvider adProvider) {
		this.adProvider = adProvider;
	}
	
	@Override
	public void onError(int errorCode, String errorMessage) {
		Log.v("LangAdDianJin", "code:" + errorCode + " msg:" + errorMessage);
		switch (errorCode) {
		case 1:
			Toast.makeText(adProvider.context, errorMessage, Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(adProvider.context, errorMessage, Toast.LENGTH_SHORT).show();
			break;
		// Other error codes reach only the log above and are never shown to the user.
		default:
			break;
		}
	}

	@Override
	public void onSuccess() {
		Log.v("LangAdDianJin", "onSuccess");
		
	}

}
