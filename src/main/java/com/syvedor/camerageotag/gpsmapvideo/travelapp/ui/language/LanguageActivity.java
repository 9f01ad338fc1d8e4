/*
 * Lists a fixed set of languages, marks the saved one, and keeps the user's latest pick in
 * selectedLanguage. Done saves the pick and restarts MainActivity in a fresh task, so every screen
 * is rebuilt in the new locale. Back leaves without saving anything.
 */
package com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvedor.camerageotag.gpsmapvideo.travelapp.databinding.ActivityLanguageBinding;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.MainActivity;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.base.BaseActivitty;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.adapter.LanguageAdapter;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.ui.language.model.LanguageModel;
import com.syvedor.camerageotag.gpsmapvideo.travelapp.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Language picker opened from Settings. Done saves the choice and restarts the home screen.
 */
public class LanguageActivity extends BaseActivitty<ActivityLanguageBinding> {

    List<LanguageModel> languageModels;
    /**
     * This starts as the saved code, the adapter callback replaces it on each tap, and only Done
     * writes it to storage.
     */
    String selectedLanguage;

    @Override
    public ActivityLanguageBinding getBinding() {
        return ActivityLanguageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        languageModels = new ArrayList<>();
        languageModels.add(new LanguageModel("Chinese", "zh"));
        languageModels.add(new LanguageModel("English", "en"));
        languageModels.add(new LanguageModel("Portuguese", "pt"));
        languageModels.add(new LanguageModel("Spanish", "es"));
        languageModels.add(new LanguageModel("German", "de"));
        languageModels.add(new LanguageModel("French", "fr"));
        languageModels.add(new LanguageModel("Hindi", "hi"));
        languageModels.add(new LanguageModel("Indonesia", "in"));

        selectedLanguage = SystemUtil.getPreLanguage(this);
        LanguageAdapter adapter = new LanguageAdapter(languageModels, code -> selectedLanguage = code, this);
        // The saved code is ticked before the list is shown.
        adapter.setCheck(selectedLanguage);
        binding.rcvLang.setLayoutManager(new LinearLayoutManager(this));
        binding.rcvLang.setAdapter(adapter);
    }

    @Override
    public void bindView() {
        binding.ivBack.setOnClickListener(view -> onBack());
        binding.ivDone.setOnClickListener(view -> {
            SystemUtil.saveLocale(getBaseContext(), selectedLanguage);
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every activity in the task, this one
            // included, so no open screen keeps strings in the old locale.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    public void onBack() {
        setResult(RESULT_OK);
        finish();
    }
}
