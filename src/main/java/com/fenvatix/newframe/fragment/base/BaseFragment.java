package com.fenvatix.newframe.fragment.base;

import android.support.v4.app.Fragment;

/**
 * The fragments of the newer screens.
 */
public class BaseFragment extends Fragment {
}
