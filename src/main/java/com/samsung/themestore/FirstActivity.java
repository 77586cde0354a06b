/*
 * Forwards straight to ProtocolActivity in a new task and finishes itself, so this activity does
 * not stay on the back stack.
 */
package com.samsung.themestore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.themestore.activity.ProtocolActivity;

public class FirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, ProtocolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
