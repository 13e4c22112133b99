package com.lanberia.library_base.base

import androidx.fragment.app.Fragment

/**
 * 页面基类
 */
open class BaseFragment : Fragment()
