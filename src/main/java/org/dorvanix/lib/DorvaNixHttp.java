/*
 * Shows a web page inside the host activity. init stacks an empty vertical layout over the
 * activity's content. openUrl fills that layout on the UI thread with a gray bar holding a Done
 * button, above a JavaScript-enabled WebView, and removeUrl takes those views out again. The
 * m_initview flag links these calls: it is true only between a completed openUrl and the next
 * removeUrl, and onkeydown_delegate checks it to decide whether a key press belongs to the page.
 * init must run before any other call, since the other methods use m_sActivity or m_contentLayout.
 */
package org.dorvanix.lib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.GalteDex.YYL.R;

public class DorvaNixHttp {
	private boolean				m_initview = false;	
	Activity 					m_sActivity;
	LinearLayout				m_contentLayout;
	RelativeLayout				m_relativeLayout;
	
	LinearLayout				m_topLayout;
	WebView						m_webview;
	Button						m_backBtn;
	/**
	 * Set by init to the most recently initialized instance; getInstance returns it typed as a
	 * plain Object.
	 */
	public static DorvaNixHttp	_inst;
	
	
	
	public DorvaNixHttp(){
		
	}
	
	
	public void init(Activity pActivity){
		_inst = this;
		m_sActivity = pActivity;
		m_contentLayout = new LinearLayout(pActivity);
		m_contentLayout.setOrientation(LinearLayout.VERTICAL);
		m_sActivity.addContentView(m_contentLayout, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
	}
	
	static public Object getInstance(){
		return _inst;
	}
	
	/**
	 * Hands the URL to whatever activity handles ACTION_VIEW for it, not to the embedded view,
	 * starting that activity from the UI thread.
	 */
	public void newInstanceUrl(final String Url){
		m_sActivity.runOnUiThread(new Runnable(){
			public void run(){
				Uri uri = android.net.Uri.parse(Url);
				m_sActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
	}
	
	
	/**
	 * Views are built only while m_initview is false, and other calls ignore Url. The flag is set
	 * only when the posted runnable runs, so the runnable checks it again.
	 */
	public void openUrl(final String Url){
		if(!m_initview){
			
			m_sActivity.runOnUiThread(new Runnable(){
				public void run(){
					if(m_initview) return;
					
					m_webview= new WebView(m_sActivity);
					m_webview.getSettings().setJavaScriptEnabled(true);
					m_webview.setWebChromeClient(new WebChromeClient() {
						public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
							return super.onJsAlert(view, url, message, result);
						}
					});
					m_webview.loadUrl(Url); 
					m_webview.setWebViewClient(new WebViewClient(){  
					    @Override  
					    public boolean shouldOverrideUrlLoading(WebView view, String url) {  
					        view.loadUrl(url);  
					        return super.shouldOverrideUrlLoading(view, url);  
					    }  
					});  
					m_relativeLayout = new RelativeLayout(m_sActivity);
					// The bar spans the full width at a fixed height of 80, which layout params
					// read as pixels.
					LinearLayout.LayoutParams mLayoutParams  = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,80);
					m_relativeLayout.setLayoutParams(mLayoutParams);
					m_relativeLayout.setBackgroundColor(Color.GRAY);
					// An empty listener still makes the bar clickable, so taps on it stop at the
					// bar.
					m_relativeLayout.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v) {
							
						}
					});
			
					m_backBtn = new Button(m_sActivity);
					m_backBtn.setBackgroundDrawable(m_sActivity.getResources().getDrawable(R.layout.dorvanix_button));
					mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
					m_backBtn.setLayoutParams(mLayoutParams);
					m_backBtn.setText("Done");
					m_backBtn.setTextColor(Color.WHITE);
					m_backBtn.setTextSize(14);
					m_backBtn.setOnClickListener(new View.OnClickListener(){
						public void onClick(View v) {
							removeUrl();
						}
					});
					
					// The order of the addView calls sets the vertical stacking, putting the bar
					// above the WebView.
					m_relativeLayout.addView(m_backBtn);
					m_contentLayout.addView(m_relativeLayout);
					m_contentLayout.addView(m_webview);
					
					m_initview = true;
				}
			});
			
		}
	}
	/**
	 * Only valid after a completed openUrl, because the view fields are null until then. Clearing
	 * m_initview lets the next openUrl build fresh views.
	 */
	public void removeUrl(){
		m_contentLayout.removeView(m_relativeLayout);
		m_relativeLayout.destroyDrawingCache();
		m_contentLayout.removeView(m_webview);
		m_webview.destroy();
		
		m_relativeLayout.removeView(m_backBtn);
		m_backBtn.destroyDrawingCache();
		
		m_initview = false;
	}
	
	public boolean onkeydown_delegate(int keyCoder,KeyEvent event){
		if(!m_initview) return false;
		 Log.v("dorvaNix http info","keycoder event = "+ event.getRepeatCount());
		 // Back steps through the page history while there is any. Any other key, or Back on the
		 // first page, closes the page. Returning true in both cases reports the key as handled
		 // while a page is shown.
		 if( m_webview.canGoBack() && keyCoder==KeyEvent.KEYCODE_BACK ) {
			 m_webview.goBack();
		 }else{
			 removeUrl();
		 }
		 return true;
	}
}
