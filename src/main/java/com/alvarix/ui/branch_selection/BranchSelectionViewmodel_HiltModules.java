/*
 * Two module shapes for BranchSelectionViewmodel: BindsModule maps it to the ViewModel type, and
 * KeyModule returns its fully qualified class name as a string key.
 */
package com.alvarix.ui.branch_selection;

import androidx.lifecycle.ViewModel;

public final class BranchSelectionViewmodel_HiltModules {
    private BranchSelectionViewmodel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(BranchSelectionViewmodel branchSelectionViewmodel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.alvarix.ui.branch_selection.BranchSelectionViewmodel";
        }
    }
}
