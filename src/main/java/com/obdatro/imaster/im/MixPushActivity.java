/*
 * Opens ImActivity and then finishes, so it only passes the user through to the message centre.
 */
package com.obdatro.imaster.im;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class MixPushActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    try{
      for(String key: savedInstanceState.keySet()){
        Log.e("ntlntl", "key:"+key);
      }
    }catch (Exception ex){
      ex.printStackTrace();
    }

    Intent intent = new Intent(this, ImActivity.class);
    // CLEAR_TOP removes the activities above an ImActivity that is already in the task.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
    finish();
  }
}
