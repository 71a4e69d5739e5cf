package third.sdk;

import android.content.Intent;
import android.os.Bundle;

import com.sum.wsdk.WanSplashActivity;

public class SplashActivity extends WanSplashActivity{
	private String appPackage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// Once the splash ends, open this package's activity registered for the action, then close the splash.
	@Override
	public void onSplashStop() {
			Intent intent = new Intent();
			intent.setAction("m5144");
			// Restricts resolution to this app, so another app's activity with the same action is
			// never chosen.
			intent.setPackage(this.getPackageName());
			startActivity(intent);
			// Keeps Back from returning to the splash.
			finish();
	}
}
