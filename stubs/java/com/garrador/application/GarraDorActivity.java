// Stand-in for the face liveness SDK's detection screen (not served by any registry): only the members this app calls.
package com.garrador.application;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Detection screen. No liveness engine is present: it shows "not available" and returns at once
 * a "result" bundle with check_pass false and the reason in mRezion.
 */
public class GarraDorActivity extends Activity {
	public static final String NOT_AVAILABLE = "活体检测不可用";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView message = new TextView(this);
		message.setGravity(Gravity.CENTER);
		message.setText(NOT_AVAILABLE);
		setContentView(message);

		Bundle result = new Bundle();
		result.putBoolean("check_pass", false);
		result.putString("mRezion", NOT_AVAILABLE);
		Intent data = new Intent();
		data.putExtra("result", result);
		setResult(RESULT_OK, data);
		finish();
	}
}
