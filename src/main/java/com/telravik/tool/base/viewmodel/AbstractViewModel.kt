package com.telravik.tool.base.viewmodel

import androidx.lifecycle.ViewModel

/** The app's ViewModel base. */
abstract class AbstractViewModel : ViewModel()
