/*
 * Empty view model used as the view model type of the default MVVM navigation page.
 */
package com.evtanix.component.base.page

import androidx.lifecycle.ViewModel

class DefaultMvvmViewModel : ViewModel() {
}
