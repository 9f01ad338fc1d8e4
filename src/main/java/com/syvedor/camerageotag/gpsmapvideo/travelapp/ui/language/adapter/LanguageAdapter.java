/*
 * Lists selectable languages in a RecyclerView, one row per model showing its name, a flag chosen
 * by language code and a background that marks active rows. Tapping a row makes only models with
 * that code active and then passes the code to the IClickLanguage listener. setCheck does the same
 * marking for a code chosen from outside the list.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.R;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.interfaces.IClickLanguage;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.model.LanguageModel;

import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    /**
     * Held by reference: setCheck writes active flags straight into these models, so the caller's
     * list sees the selection too.
     */
    private final List<LanguageModel> languageModelList;
    private final IClickLanguage iClickLanguage;
    private String mThene = "";

    /**
     * Used only to start Glide loads for the flag icons; rows are inflated with the parent's
     * context instead.
     */
    private final Context context;

    public LanguageAdapter(List<LanguageModel> languageModelList, IClickLanguage iClickLanguage, Context context) {
        this.languageModelList = languageModelList;
        this.iClickLanguage = iClickLanguage;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of failing.
        if (languageModelList != null) {
            return languageModelList.size();
        }
        return 0;
    }

    /**
     * Every item whose code equals the given code becomes active and all others inactive. A code
     * that matches nothing leaves no row highlighted.
     */
    public void setCheck(String code){
        for (LanguageModel item: languageModelList) {
            item.setActive(item.getCode().equals(code));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        LanguageModel languageModel = languageModelList.get(position);
        // A null entry leaves the holder as it is, with no text, background or click listener set.
        if (languageModel == null){
            return;
        }
        holder.tvLang.setText(languageModel.getName());
        // The background shows selection: ripple_lang_s for an active row, ripple_lang_sn for
        // every other row.
        if (languageModel.getActive()){
            holder.layoutItem.setBackgroundResource(R.drawable.ripple_lang_s);
        }else{
            holder.layoutItem.setBackgroundResource(R.drawable.ripple_lang_sn);
        }

        // The flag is picked by language code, and "de" loads ic_lang_ge. Any code outside these
        // eight starts no Glide load.
        switch (languageModel.getCode()){
            case "en":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_en).into(holder.icLang);
                break;
            case "fr":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_fr).into(holder.icLang);
                break;
            case "in":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_in).into(holder.icLang);
                break;
            case "de":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_ge).into(holder.icLang);
                break;
            case "es":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_es).into(holder.icLang);
                break;
            case "pt":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_pt).into(holder.icLang);
                break;
            case "zh":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_zh).into(holder.icLang);
                break;
            case "hi":
                Glide.with(context).asBitmap().load(R.drawable.ic_lang_hi).into(holder.icLang);
                break;
        }

        // The click marks this code active in every model before it tells the listener, so the
        // list already reflects the choice when onClickItemLanguage runs. For example, tapping the
        // "fr" row leaves only "fr" rows with ripple_lang_s.
        holder.layoutItem.setOnClickListener(v -> {
            setCheck(languageModel.getCode());
            iClickLanguage.onClickItemLanguage(languageModel.getCode());
            notifyDataSetChanged();
        });
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language,parent,false);
        return new LanguageViewHolder(view);
    }

    /**
     * Caches the three views from item_language so binding does no lookups.
     */
    public static class LanguageViewHolder extends RecyclerView.ViewHolder{
        private final ImageView icLang;
        private final TextView tvLang;
        private final LinearLayout layoutItem;

        public LanguageViewHolder(@NonNull View itemView) {
            super(itemView);
            icLang=itemView.findViewById(R.id.icLang);
            tvLang=itemView.findViewById(R.id.tvLang);
            layoutItem=itemView.findViewById(R.id.layoutItem);
        }
    }
}
