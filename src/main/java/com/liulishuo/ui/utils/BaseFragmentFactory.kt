package com.liulishuo.ui.utils

import androidx.fragment.app.FragmentFactory

/**
 * Creates the fragments that a fragment manager restores, through their no-argument constructors.
 */
class BaseFragmentFactory : FragmentFactory()
