/*
 * Builds the list rows for jokes. getView inflates a new row for each position, fills it from the
 * Joke at that position, and attaches listener objects to the row, the fold checkbox and the
 * favorite icon. The text size and color of each row, and whether its content starts shown, are
 * read from the app's default shared preferences on every call. The list comes from the
 * constructor or setItems, and numberOffset shifts the numbers shown on the rows.
 */
package com.ixtenia.icejokes.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtenia.icejokes.R;

import java.util.ArrayList;

public final class JokeAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Raw list whose elements getView casts to Joke, so it must hold only Joke objects.
     */
    private ArrayList items;

    public int numberOffset = 0;

    /**
     * Leaves both inflater and items unset; setItems fills only items, so getView still needs the
     * other constructor's inflater.
     */
    public JokeAdapter() {
    }

    public JokeAdapter(Context context, ArrayList data) {
        this.inflater = LayoutInflater.from(context);
        items = data;
    }

    public final void setItems(ArrayList data) {
        this.items = data;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position serves as the id, so an id names a slot in the list, not a joke, and
        // changes when the list changes.
        return position;
    }

    static void setFavoriteIcon(ImageView view, boolean isChecked) {
        if (isChecked) {
            view.setBackgroundResource(R.drawable.favorite);
        } else {
            view.setBackgroundResource(R.drawable.not_favorite);
        }
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so each call inflates a new row and builds a new holder.
        View view = inflater.inflate(R.layout.data_list, null);

        // The row's context is the one the inflater was built from, so the adapter must be
        // constructed with an Activity or this cast fails.
        final Activity activity = (Activity) view.getContext();
        final Joke joke = (Joke) items.get(position);

        final ViewHolder holder = new ViewHolder(this);
        holder.numberView = (TextView) view.findViewById(R.id.number);
        holder.titleView = (TextView) view.findViewById(R.id.riddleContent);
        holder.contentView = (TextView) view.findViewById(R.id.riddleAnswer);
        holder.contentCheck = (CheckBox) view.findViewById(R.id.check);
        holder.favoriteIcon = (ImageView) view.findViewById(R.id.favoriteCheck);

        // The holder is stored as the row's tag, and the listeners below also receive it directly.
        view.setTag(holder);

        view.setOnClickListener(new ItemActionMenuListener(this, joke, activity, holder));

        // Shown number is numberOffset + position + 1, so with the default offset of 0 the first
        // row reads "1".
        holder.numberView.setText(numberOffset + position + 1 + "");
        holder.titleView.setText(joke.getTitle());
        // Appending an empty string makes a null content show as the text "null".
        holder.contentView.setText(joke.getContent() + "");
        holder.contentCheck.setOnClickListener(new FoldToggleListener(this, holder));

        // 判断是否是红心
        boolean isChecked = joke.getFavorite() != 0;
        setFavoriteIcon(holder.favoriteIcon, isChecked);
        holder.favoriteIcon.setOnClickListener(new FavoriteToggleListener(this, joke, holder, activity));

        // The package name plus "_preferences" is the file name that Android's PreferenceManager
        // uses for default shared preferences, so these values match the settings screen.
        String packageName = activity.getPackageName() + "_preferences";

        SharedPreferences settings = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
        // Both sizes are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException; when absent they default to 18 and 14.
        int textSizeForQuestion = Integer.valueOf(settings.getString("textSizeForQuestion", "18"));
        int textColorForQuestion = settings.getInt("textColorForQuestion", -2627375);
        int textSizeForAnswer = Integer.valueOf(settings.getString("textSizeForAnswer", "14"));
        int textColorForAnswer = settings.getInt("textColorForAnswer", -4849818);
        boolean isContentChecked = settings.getBoolean("isChecked", false);

        holder.titleView.setTextSize(textSizeForQuestion);
        holder.titleView.setTextColor(textColorForQuestion);

        holder.contentView.setTextSize(textSizeForAnswer);
        holder.contentView.setTextColor(textColorForAnswer);

        holder.contentCheck.setChecked(isContentChecked);

        // The content's visibility starts in step with the saved checkbox state.
        if (isContentChecked) {
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            holder.contentView.setVisibility(View.GONE);
        }

        return view;
    }
}
