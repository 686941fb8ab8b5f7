// Stand-in for autolayout (not served by any registry), written for this project. The
// project's layouts are written in dp, so this activity scales nothing.
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
