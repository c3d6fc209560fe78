/*
 * Wraps one private SharedPreferences file named after this class, holding settings shared across
 * activities such as the selected category and image indexes. Each setter writes one key and
 * commits at once. Each getter returns a fixed default when its key is absent.
 */
package com.prisanex.wallpaper.cars.for_.gta.sa.gmr.activities;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesFile {
	SharedPreferences sPref;
	private static final String IS_CATEGORY = "type_button";
	private static final String NUMBER_CATEGORY = "number_category";
	private static final String NUMBER_IMAGE = "number_image";
	private static final String FILE_NAME = "FILE_NAME";
	private static final String APP_SHARED_PREFS = SharedPreferencesFile.class.getSimpleName(); //  Имя файла настроек

	private static final String FLAG_ADVERTISING = "flag_advertising";
    private static final String COUNT_START = "count_start";

	public Boolean getFlagAdvertising()
	{
		return sPref.getBoolean(FLAG_ADVERTISING, false);
	}

	public void setFlagAdvertising(Boolean flag)
	{
		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean(FLAG_ADVERTISING, flag);
		// commit writes synchronously on the calling thread, so the value is stored before the
		// setter returns.
		ed.commit();
	}

    public int getCountStart()
    {
        // Starts at 0 until a count is stored; callers supply the next value, since nothing here
        // increments it.
        return sPref.getInt(COUNT_START, 0);
    }

    public void setCountStart(int count)
    {
        SharedPreferences.Editor ed = sPref.edit();
        ed.putInt(COUNT_START, count);
        ed.commit();
    }

	public SharedPreferencesFile(Context context){
		// Every instance opens the same named file, so a value set through one instance is read by
		// the others.
		this.sPref =  context.getSharedPreferences(APP_SHARED_PREFS, Context.MODE_PRIVATE);
	}

	public void setNumberCategory(int number)
	{
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt(NUMBER_CATEGORY, number);
		ed.commit();
	}

	public int getNumberCategory()
	{
		return sPref.getInt(NUMBER_CATEGORY, 0);
	}

	public void setNumberImage(int number)
	{
		SharedPreferences.Editor ed = sPref.edit();
		ed.putInt(NUMBER_IMAGE, number);
		ed.commit();
	}

	public int getNumberImage()
	{
		return sPref.getInt(NUMBER_IMAGE, 0);
	}

	public void setCategory(boolean isCategory)
	{
		SharedPreferences.Editor ed = sPref.edit();
		ed.putBoolean(IS_CATEGORY, isCategory);
		ed.commit();
	}

	public boolean isCategory()
	{
		// Defaults to true when never set, unlike the advertising flag, which defaults to false.
		return sPref.getBoolean(IS_CATEGORY, true);
	}

	public void setImageName(String nameImage)
	{
		SharedPreferences.Editor ed = sPref.edit();
		ed.putString(FILE_NAME, nameImage);
		ed.commit();
	}

	public String getImageName()
	{
		// Returns an empty string when no name has been saved.
		return sPref.getString(FILE_NAME, "");
	}
}
