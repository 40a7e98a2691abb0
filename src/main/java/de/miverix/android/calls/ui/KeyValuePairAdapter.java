/*
 * Adapts a list of key/value pairs to list rows whose view class is given at construction, reusing
 * recycled rows when they fit.
 */
package de.miverix.android.calls.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.miverix.android.common.controller.androidannotations.AnnotatedClassInstantiator;
import de.miverix.android.common.ui.listview.BaseArrayAdapter;

import java.util.List;

public class KeyValuePairAdapter<K,V> extends BaseArrayAdapter<KeyValuePair<K,V>> {

	AnnotatedClassInstantiator instantiator = new AnnotatedClassInstantiator();

	private Context context;
	private Class<? extends KeyValueListItem<K,V>> viewClass;

	
	@SuppressWarnings("unchecked")
	public KeyValuePairAdapter(final Context context, final List<KeyValuePair<K,V>> items, final Class<? extends KeyValueListItem<K,V>> viewClass) {
		super( items );
		this.context = context;
		this.viewClass = viewClass;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public View getView( final int position, final View convertView, final ViewGroup parent ) {

		KeyValueListItem<K,V> view;
		// A recycled row is reused only if it is an instance of viewClass or one of its
		// subclasses; anything else gets a new view from the instantiator.
		if( convertView!=null && viewClass.isAssignableFrom( convertView.getClass() ) ) {
			view = (KeyValueListItem<K, V>) convertView;
		} else {
			view = (KeyValueListItem<K,V>) this.instantiator.buildView( viewClass, context );
		}

		view.setKeyValuePair( getItemTyped(position));

		// The cast assumes viewClass is a View subclass.
		return (View) view;
	}
	
	

}
