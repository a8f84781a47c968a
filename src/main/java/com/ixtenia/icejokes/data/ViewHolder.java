package com.ixtenia.icejokes.data;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Keeps a list row's child views so a recycled row need not look them up again.
 */
final class ViewHolder {
	private JokeAdapter owner;
	
    ImageView imageView;
    
    TextView titleView;
    
    TextView contentView;
    
    TextView authorView;
    
    CheckBox favoriteCheck;
    
    ViewHolder(JokeAdapter owner) {
    	this.owner=owner;
    }
}
