/*
 * Stores the ZSFav favorites as one Gson JSON string under FAVORITES in the private preferences
 * file PREFS_NAME. addFavorite and removeFavorite each load the whole list, change it in memory
 * and write the whole list back.
 */
package com.braleto.ringtonesglobal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZSharedP {

    public static final String PREFS_NAME = "SCANNER";
    public static final String FAVORITES = "Favorite";

    public void storeFavorites(Context context, List<ZSFav> favorites) {
        // used for store arrayList in json format
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        Gson gson = new Gson();
        String jsonFavorites = gson.toJson(favorites);
        editor.putString(FAVORITES, jsonFavorites);
        editor.commit();
    }

    public ArrayList<ZSFav> loadFavorites(Context context) {
        // used for retrieving arraylist from json formatted string
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        // Stays null when nothing was ever stored, so callers must handle a null result.
        List<ZSFav> favorites = null;
        if (settings.contains(FAVORITES)) {
            String jsonFavorites = settings.getString(FAVORITES, null);
            Gson gson = new Gson();

            ZSFav[] favItems = gson.fromJson(jsonFavorites,
                    ZSFav[].class);
            favorites = Arrays.asList(favItems);
            // Arrays.asList gives a fixed-size list; copying it into an ArrayList allows add and
            // remove and makes the cast on return valid.
            favorites = new ArrayList<ZSFav>(favorites);
        }
        return (ArrayList<ZSFav>) favorites;
    }

    public void addFavorite(Context context, ZSFav favorite) {
        List<ZSFav> favorites = loadFavorites(context);
        if (favorites == null)
            favorites = new ArrayList<ZSFav>();
        // Set when a stored entry equals the new one by ZSFav.equals, so the duplicate is not
        // added.
        boolean b=false;
        for (int i = 0; i < favorites.size(); i++) {
            if (favorites.get(i).equals(favorite)) {
                b=true;
            }
        }
        if (b == false){
            favorites.add(favorite);
        }
        storeFavorites(context, favorites);
    }

    public void removeFavorite(Context context, ZSFav favorite) {
        ArrayList<ZSFav> favorites = loadFavorites(context);

        // With nothing stored, nothing is written; remove drops only the first equal entry.
        if (favorites != null) {
            favorites.remove(favorite);
            storeFavorites(context, favorites);
        }
    }
}
