/*
 * Holds the views of one joke row together with the JokeAdapter that owns it, so the row's
 * listeners can update that row.
 */
package com.ixtenia.icejokes.data;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	private JokeAdapter owner;
	
    ImageView favoriteIcon;
    
    TextView numberView;
    
    TextView contentView;
    
    TextView titleView;
    
    CheckBox contentCheck;
    
    ViewHolder(JokeAdapter owner) {
    	this.owner=owner;
    }
}
