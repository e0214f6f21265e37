/*
 * Abstract view-state base that adds nothing to BaseState for its subtypes.
 */
package app.viewstate;

public abstract class BaseViewState extends BaseState {
}
