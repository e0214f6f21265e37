/*
 * Builder contract: supply the savedStateHandleHolder, then call build for an sa.b_2.
 */
package app.di;

import xa.i_2;

public interface SavedStateComponentBuilder {
    sa.b_2 build();

    SavedStateComponentBuilder savedStateHandleHolder(i_2 savedStateHandleHolder);
}
