/*
 * Deprecated generic interface through which an implementer receives a presenter of type T.
 */
package de.miverix.android.common.mvp;

@Deprecated
public interface BaseView<T> {
    void setPresenter(T presenter);
}
