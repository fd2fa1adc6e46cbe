package com.ixnorel.academy.common;

import androidx.fragment.app.Fragment;

/**
 * Fragment基类，网络请求可随它的生命周期结束
 */
public class BaseFragment extends Fragment {
}
