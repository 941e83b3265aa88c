// Stand-in for com.yanzhenjie:fragment 1.0.1 (not served): only the type that Album 2.0.2's picker fragments extend.
package com.yanzhenjie.fragment;

import android.support.v4.app.Fragment;

public class NoFragment extends Fragment {
}
