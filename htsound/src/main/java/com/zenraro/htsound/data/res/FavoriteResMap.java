/*
 * Fixed lookup from a favorite index to its title and description string resources. The static
 * initializer fills a private HashMap once when the class loads, and getFavoriteRes only reads
 * from it, so callers see the same contents every time. Indexes run from 0 to 26 with no gaps, 27
 * entries in all.
 */
package com.zenraro.htsound.data.res;

import com.zenraro.htsound.R;

import java.util.HashMap;
import java.util.Map;

public class FavoriteResMap {
    /**
     * Keys are favorite indexes; each value is one shared FavoriteRes built from resource ids, so
     * its name and desc fields stay null.
     */
    private static final Map<Integer, FavoriteRes> favoriteResMap;

    static {
        // Filled only in this block; no method adds or removes entries after class loading.
        favoriteResMap = new HashMap<>();

        // Index 0 starts the sequence; each following line uses the next index, up to 26.
        favoriteResMap.put(0, new FavoriteRes(R.string.medieval_owea_sea, R.string.des_medieval_owea_sea));
        favoriteResMap.put(1, new FavoriteRes(R.string.city_life_city_title, R.string.city_life_desc));
        favoriteResMap.put(2, new FavoriteRes(R.string.title_coax_baby, R.string.coax_baby_desc));
        favoriteResMap.put(3, new FavoriteRes(R.string.title_gentle_meadow, R.string.gentle_meadow_desc));
        favoriteResMap.put(4, new FavoriteRes(R.string.title_asian_harden, R.string.asian_harden_desc));
        favoriteResMap.put(5, new FavoriteRes(R.string.title_open_the_waters, R.string.open_the_waters_desc));
        favoriteResMap.put(6, new FavoriteRes(R.string.title_outdoor_lullaby, R.string.outdoor_lullaby_desc));
        favoriteResMap.put(7, new FavoriteRes(R.string.title_afternoon_on_balcony, R.string.afternoon_on_balcony_desc));
        favoriteResMap.put(8, new FavoriteRes(R.string.title_downtown, R.string.downtown_desc));
        favoriteResMap.put(9, new FavoriteRes(R.string.title_space_journey, R.string.space_journey_des));
        favoriteResMap.put(10, new FavoriteRes(R.string.title_city_rainning, R.string.city_rainning_desc));
        favoriteResMap.put(11, new FavoriteRes(R.string.title_by_sea, R.string.by_sea_desc));
        favoriteResMap.put(12, new FavoriteRes(R.string.title_camping_the_river, R.string.camping_the_river_desc));
        favoriteResMap.put(13, new FavoriteRes(R.string.title_sunset_river, R.string.sunset_river_des));
        favoriteResMap.put(14, new FavoriteRes(R.string.title_deep_meditation, R.string.deep_meditation_desc));
        favoriteResMap.put(15, new FavoriteRes(R.string.title_medieval_day, R.string.medieval_day_desc));
        favoriteResMap.put(16, new FavoriteRes(R.string.title_asian_sea, R.string.asian_sea_desc));
        favoriteResMap.put(17, new FavoriteRes(R.string.title_underwater_odyssey, R.string.underwater_odyssey_desc));
        favoriteResMap.put(18, new FavoriteRes(R.string.title_great_outdoors, R.string.great_outdoors_desc));
        favoriteResMap.put(19, new FavoriteRes(R.string.title_at_the_cottage, R.string.at_the_cottage_desc));
        favoriteResMap.put(20, new FavoriteRes(R.string.title_camping_rain, R.string.camping_rain_desc));
        favoriteResMap.put(21, new FavoriteRes(R.string.title_brain_waves_one, R.string.brain_waves_one_desc));
        favoriteResMap.put(22, new FavoriteRes(R.string.title_brain_waves_two, R.string.brain_waves_two_desc));
        favoriteResMap.put(23, new FavoriteRes(R.string.title_brain_waves_three, R.string.brain_waves_three_desc));
        favoriteResMap.put(24, new FavoriteRes(R.string.title_brain_waves_four, R.string.brain_waves_four_desc));
        favoriteResMap.put(25, new FavoriteRes(R.string.camping_to_beach, R.string.des_camping_to_beach));
        favoriteResMap.put(26, new FavoriteRes(R.string.relax_your_body, R.string.des_relax_your_body));

    }

    /**
     * Returns the stored instance itself, so a caller that edits its public fields changes it for
     * every later lookup. Any index outside 0 to 26 gives null, as HashMap.get does for a missing
     * key.
     */
    public static FavoriteRes getFavoriteRes(int index) {
        return favoriteResMap.get(index);
    }
}
