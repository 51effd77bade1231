/*
 * Maps sound ids to their bundled resources and sound category ids to their title strings. Both
 * maps are private static finals filled once by the static initializer; the JVM runs it before
 * either getter can be called, so its place below the methods does not matter. The two getters
 * only read and nothing else writes, so the contents stay as set at class load. Sound ids cover 1
 * to 60 and category ids cover 1 to 7, each without gaps.
 */
package com.zenraro.htsound.data.res;

import com.zenraro.htsound.R;

import java.util.HashMap;
import java.util.Map;

public class SoundResMap {
    /**
     * Sound id to SoundRes. The key is a sequential id, not the number in the raw file name: ids 1
     * to 16 line up with sound1 to sound16, but from 17 on they diverge.
     */
    private static final Map<Integer, SoundRes> soundResMap;
    /**
     * Category id to the string resource id of its title, with keys 1 to 7 running from
     * sound_cate_rain to sound_cate_noise.
     */
    private static final Map<Integer, Integer> soundCateTitleMap;

    /**
     * The map holds Integer values and this returns int, so each result is unboxed. For an id
     * outside 1 to 7 the lookup gives null and unboxing it throws NullPointerException, so callers
     * must pass a known category id; getCateTitleRes(3), for example, returns
     * R.string.sound_cate_animal.
     */
    public static int getCateTitleRes(int id) {
        return soundCateTitleMap.get(id);
    }

    /**
     * 根据Sound 的 Id 获取 SoundRes
     */
    public static SoundRes getSoundRes(int id) {
        // Unlike getCateTitleRes, this returns the map value directly, so an id outside 1 to 60
        // yields null rather than an exception and callers must handle null. The returned SoundRes
        // is the one shared instance; editing its public fields changes it for every later lookup.
        return soundResMap.get(id);
    }


    static {
        // Both maps are created here before any put, since the final fields have no initializer of
        // their own and must be assigned exactly once in this block.
        soundResMap = new HashMap<>();
        soundCateTitleMap = new HashMap<>();

        // Each entry passes the name string, raw audio, normal drawable and selected drawable, in
        // the order the SoundRes constructor takes them.
        soundResMap.put(1, new SoundRes(R.string.music_name_one, R.raw.sound1, R.drawable.sound1_normal, R.drawable.sound1_selected));
        soundResMap.put(2, new SoundRes(R.string.music_name_two, R.raw.sound2, R.drawable.sound2_normal, R.drawable.sound2_selected));
        soundResMap.put(3, new SoundRes(R.string.music_name_three, R.raw.sound3, R.drawable.sound3_normal, R.drawable.sound3_selected));
        soundResMap.put(4, new SoundRes(R.string.music_name_four, R.raw.sound4, R.drawable.sound4_normal, R.drawable.sound4_selected));
        soundResMap.put(5, new SoundRes(R.string.music_name_five, R.raw.sound5, R.drawable.sound5_normal, R.drawable.sound5_selected));
        soundResMap.put(6, new SoundRes(R.string.music_name_six, R.raw.sound6, R.drawable.sound6_normal, R.drawable.sound6_selected));
        soundResMap.put(7, new SoundRes(R.string.music_name_seven, R.raw.sound7, R.drawable.sound7_normal, R.drawable.sound7_selected));
        soundResMap.put(8, new SoundRes(R.string.music_name_eight, R.raw.sound8, R.drawable.sound8_normal, R.drawable.sound8_selected));
        soundResMap.put(9, new SoundRes(R.string.music_name_nine, R.raw.sound9, R.drawable.sound9_normal, R.drawable.sound9_selected));
        soundResMap.put(10, new SoundRes(R.string.music_name_ten, R.raw.sound10, R.drawable.sound10_normal, R.drawable.sound10_selected));
        soundResMap.put(11, new SoundRes(R.string.music_name_eleven, R.raw.sound11, R.drawable.sound11_normal, R.drawable.sound11_selected));
        soundResMap.put(12, new SoundRes(R.string.music_name_twelf, R.raw.sound12, R.drawable.sound12_normal, R.drawable.sound12_selected));
        soundResMap.put(13, new SoundRes(R.string.music_name_thirteen, R.raw.sound13, R.drawable.sound13_normal, R.drawable.sound13_selected));
        soundResMap.put(14, new SoundRes(R.string.music_name_fourteen, R.raw.sound14, R.drawable.sound14_normal, R.drawable.sound14_selected));
        soundResMap.put(15, new SoundRes(R.string.music_name_fifteen, R.raw.sound15, R.drawable.sound15_normal, R.drawable.sound15_selected));
        soundResMap.put(16, new SoundRes(R.string.music_name_sixteen, R.raw.sound16, R.drawable.sound16_normal, R.drawable.sound16_selected));
        // Key 17 is the first where the key and the resource number differ: it points at sound19's
        // raw file and drawables. So getSoundRes(17) returns sound19's resources, and
        // getSoundRes(21) returns those of sound42.
        soundResMap.put(17, new SoundRes(R.string.music_name_ninetween, R.raw.sound19, R.drawable.sound19_normal, R.drawable.sound19_selected));
        soundResMap.put(18, new SoundRes(R.string.music_name_twenty_six, R.raw.sound26, R.drawable.sound26_normal, R.drawable.sound26_selected));
        soundResMap.put(19, new SoundRes(R.string.music_name_twenty_seven, R.raw.sound27, R.drawable.sound27_normal, R.drawable.sound27_selected));
        soundResMap.put(20, new SoundRes(R.string.music_name_twenty_eight, R.raw.sound28, R.drawable.sound28_normal, R.drawable.sound28_selected));
        soundResMap.put(21, new SoundRes(R.string.music_name_fourty_two, R.raw.sound42, R.drawable.sound42_normal, R.drawable.sound42_selected));
        soundResMap.put(22, new SoundRes(R.string.music_name_foruty_eight, R.raw.sound48, R.drawable.sound48_normal, R.drawable.sound48_selected));
        soundResMap.put(23, new SoundRes(R.string.music_name_forty_nine, R.raw.sound49, R.drawable.sound49_normal, R.drawable.sound49_selected));
        soundResMap.put(24, new SoundRes(R.string.music_name_fifty_six, R.raw.sound56, R.drawable.sound56_normal, R.drawable.sound56_selected));
        soundResMap.put(25, new SoundRes(R.string.music_name_fixty_nine, R.raw.sound59, R.drawable.sound59_normal, R.drawable.sound59_selected));
        soundResMap.put(26, new SoundRes(R.string.music_name_sisty_one, R.raw.sound61, R.drawable.sound61_normal, R.drawable.sound61_selected));
        soundResMap.put(27, new SoundRes(R.string.music_name_sixty_two, R.raw.sound62, R.drawable.sound62_normal, R.drawable.sound62_selected));
        soundResMap.put(28, new SoundRes(R.string.music_name_sixty_three, R.raw.sound63, R.drawable.sound63_normal, R.drawable.sound63_selected));
        soundResMap.put(29, new SoundRes(R.string.music_name_sixty_four, R.raw.sound64, R.drawable.sound64_normal, R.drawable.sound64_selected));
        soundResMap.put(30, new SoundRes(R.string.music_name_sixtu_five, R.raw.sound65, R.drawable.sound65_normal, R.drawable.sound65_selected));
        soundResMap.put(31, new SoundRes(R.string.music_name_sixty_six, R.raw.sound66, R.drawable.sound66_normal, R.drawable.sound66_selected));
        soundResMap.put(32, new SoundRes(R.string.music_name_sixty_nine, R.raw.sound69, R.drawable.sound69_normal, R.drawable.sound69_selected));
        soundResMap.put(33, new SoundRes(R.string.music_name_seventy, R.raw.sound70, R.drawable.sound70_normal, R.drawable.sound70_selected));
        soundResMap.put(34, new SoundRes(R.string.music_name_seventy_one, R.raw.sound73, R.drawable.sound73_normal, R.drawable.sound73_selected));
        soundResMap.put(35, new SoundRes(R.string.music_name_seventy_four, R.raw.sound74, R.drawable.sound74_normal, R.drawable.sound74_selected));
        soundResMap.put(36, new SoundRes(R.string.music_name_seventy_seven, R.raw.sound77, R.drawable.sound77_normal, R.drawable.sound77_selected));
        soundResMap.put(37, new SoundRes(R.string.music_name_seventy_eight, R.raw.sound78, R.drawable.sound78_normal, R.drawable.sound78_selected));
        soundResMap.put(38, new SoundRes(R.string.music_name_seventy_nine, R.raw.sound79, R.drawable.sound79_normal, R.drawable.sound79_selected));
        soundResMap.put(39, new SoundRes(R.string.music_name_eighty_one, R.raw.sound81, R.drawable.sound81_normal, R.drawable.sound81_selected));
        soundResMap.put(40, new SoundRes(R.string.music_name_eighty_three, R.raw.sound83, R.drawable.sound83_normal, R.drawable.sound83_selected));
        soundResMap.put(41, new SoundRes(R.string.music_name_eighty_four, R.raw.sound84, R.drawable.sound84_normal, R.drawable.sound84_selected));
        soundResMap.put(42, new SoundRes(R.string.music_name_eighty_nine, R.raw.sound89, R.drawable.sound89_normal, R.drawable.sound89_selected));
        soundResMap.put(43, new SoundRes(R.string.music_name_ninty_two, R.raw.sound92, R.drawable.sound92_normal, R.drawable.sound92_selected));
        soundResMap.put(44, new SoundRes(R.string.music_name_ninty_three, R.raw.sound93, R.drawable.sound93_normal, R.drawable.sound93_selected));
        soundResMap.put(45, new SoundRes(R.string.music_name_ninty_six, R.raw.sound96, R.drawable.sound96_normal, R.drawable.sound96_selected));
        soundResMap.put(46, new SoundRes(R.string.music_name_ninty_eight, R.raw.sound98, R.drawable.sound98_normal, R.drawable.sound98_selected));
        soundResMap.put(47, new SoundRes(R.string.music_name_ninty_nine, R.raw.sound99, R.drawable.sound99_normal, R.drawable.sound99_selected));
        soundResMap.put(48, new SoundRes(R.string.music_name_one_o_one, R.raw.sound101, R.drawable.sound101_normal, R.drawable.sound101_selected));
        // Key 49 maps to sound110; gaps in the resource numbers never show in the keys, which stay
        // consecutive.
        soundResMap.put(49, new SoundRes(R.string.music_name_oneone_o, R.raw.sound110, R.drawable.sound110_normal, R.drawable.sound110_selected));
        soundResMap.put(50, new SoundRes(R.string.music_name_one_one_one, R.raw.sound111, R.drawable.sound111_normal, R.drawable.sound111_selected));
        soundResMap.put(51, new SoundRes(R.string.music_name_one_one_two, R.raw.sound112, R.drawable.sound112_normal, R.drawable.sound112_selected));
        soundResMap.put(52, new SoundRes(R.string.music_name_one_one_three, R.raw.sound113, R.drawable.sound113_normal, R.drawable.sound113_selected));
        soundResMap.put(53, new SoundRes(R.string.music_name_one_two_o, R.raw.sound120, R.drawable.sound120_normal, R.drawable.sound120_selected));
        soundResMap.put(54, new SoundRes(R.string.music_name_one_two_one, R.raw.sound121, R.drawable.sound121_normal, R.drawable.sound121_selected));
        soundResMap.put(55, new SoundRes(R.string.music_name_one_two_five, R.raw.sound125, R.drawable.sound125_normal, R.drawable.sound125_selected));
        soundResMap.put(56, new SoundRes(R.string.music_name_one_two_six, R.raw.sound126, R.drawable.sound126_normal, R.drawable.sound126_selected));
        soundResMap.put(57, new SoundRes(R.string.music_name_one_three_one, R.raw.sound131, R.drawable.sound131_normal, R.drawable.sound131_selected));
        // Keys 58 to 60 reuse the sound131 normal and selected drawables of key 57, while each
        // keeps its own name and raw file (sound132, sound133, sound134).
        soundResMap.put(58, new SoundRes(R.string.music_name_one_three_two, R.raw.sound132, R.drawable.sound131_normal, R.drawable.sound131_selected));
        soundResMap.put(59, new SoundRes(R.string.music_name_one_three_three, R.raw.sound133, R.drawable.sound131_normal, R.drawable.sound131_selected));
        // Key 60 is the last sound; getSoundRes for 61 or above returns null.
        soundResMap.put(60, new SoundRes(R.string.music_name_one_three_four, R.raw.sound134, R.drawable.sound131_normal, R.drawable.sound131_selected));

        //cate
        soundCateTitleMap.put(1, R.string.sound_cate_rain);
        // Category keys continue in order from 1 above to 7; each value is a string resource id,
        // unboxed on read by getCateTitleRes.
        soundCateTitleMap.put(2, R.string.sound_cate_natural);
        soundCateTitleMap.put(3, R.string.sound_cate_animal);
        soundCateTitleMap.put(4, R.string.sound_cate_instruments);
        soundCateTitleMap.put(5, R.string.sound_cate_atmosphere);
        soundCateTitleMap.put(6, R.string.sound_cate_city);
        // Key 7 closes the category table; there is no category 0, so getCateTitleRes(0) throws.
        soundCateTitleMap.put(7, R.string.sound_cate_noise);
    }
}
