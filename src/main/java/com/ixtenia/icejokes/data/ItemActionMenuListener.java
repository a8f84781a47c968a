/*
 * Click handler that opens an action menu dialog for one joke row, with a new
 * ActionMenuItemListener bound to the same adapter, joke and row holder handling the picked entry.
 */
package com.ixtenia.icejokes.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.ixtenia.icejokes.R;

final class ItemActionMenuListener implements View.OnClickListener {
    private JokeAdapter adapter;
    private final Joke joke;
    private final Activity activity;
    private final ViewHolder holder;
    
    ItemActionMenuListener(JokeAdapter adapter, Joke joke, Activity activity, ViewHolder holder) {
        this.adapter=adapter;
        this.joke=joke;
        this.activity=activity;
        this.holder=holder;
    }
    
    public final void onClick(View v) {
        actionMenu(adapter, joke, activity, holder);
    }
    
    private void actionMenu(JokeAdapter adapter, Joke joke, Context context, ViewHolder holder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getString(R.string.pleaseChooseAction));
        // Entry order sets the indexes ActionMenuItemListener switches on: 0 send, 1 the literal
        // single-page view label, 2 fold, 3 favorite, 4 cancel; reordering here means changing its
        // cases too.
        String items[] = {context.getString(R.string.sendtoFriend), "在单页中查看" ,
        		context.getString(R.string.openOrClose),
        		context.getString(R.string.addOrRemove),
        		context.getString(R.string.cancel)};
        builder.setItems(items, new ActionMenuItemListener(adapter,context,joke,holder));
            
        builder.show();
    }
}
