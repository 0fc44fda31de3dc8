/*
 * Start screen that shows the jr_start_page layout and opens JR_Web_Page when its privacy-policy
 * button is tapped.
 */
package com.tordaren.rummygamecircle.Screen;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tordaren.rummygamecircle.R;

public class JR_Start_Page extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jr_start_page);

        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(v -> startActivity(new Intent(this, JR_Web_Page.class)));
    }
}
