/*
 * Builder contract: set the SavedStateHandle and view-model lifecycle, each setter returning the
 * builder for chaining, then build.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

public interface ViewModelComponentBuilder {
    sa.f_2 build();

    ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle);

    ViewModelComponentBuilder viewModelLifecycle(ra.b_2 viewModelLifecycle);
}
