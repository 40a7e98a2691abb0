/*
 * Shows the imprint screen: once its web view is bound, it sets the title, enables home navigation
 * and renders an HTML string resource.
 */
package de.miverix.android.settings.imprint;

import android.webkit.WebView;

import de.miverix.android.R;
import de.miverix.android.common.ui.BaseFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.imprint_fragment)
public class ImprintFragment extends BaseFragment {
	
	private static final String ENCODING = "utf-8";
	private static final String MIMI_TYPE = "text/html";
	
	@ViewById
	protected WebView webView;
	
	/**
	 * Needs webView to be bound first, and the subclass calls this from onViewChanged right after
	 * the lookup.
	 */
	protected void initialize() {
		setDisplayHome(true);
		setTitle(R.string.imprint);
		// Passes a null base URL and a null history URL, and reads the HTML as UTF-8 text/html.
		webView.loadDataWithBaseURL(null, getResources().getString(R.string.imprint_html), MIMI_TYPE, ENCODING, null);
	}
}
