// Stand-in for com.yanzhenjie:fragment 1.0.1 (not served), which Album 2.0.2's picker screen is built on: only the type,
// so the Album entry points (Album.image(..).start()) load; the picker screen itself doesn't run here.
package com.yanzhenjie.fragment;

import android.support.v7.app.AppCompatActivity;

public class CompatActivity extends AppCompatActivity {
}
