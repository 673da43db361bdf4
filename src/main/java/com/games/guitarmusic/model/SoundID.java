/*
 * Maps note-name strings to raw audio resource ids in a table filled once by a static block. It
 * holds two sets, each running chromatically from E1 up to D5: keys without a prefix, where notes
 * named in CHORDS use its constants and the rest use string literals of the same form, and keys
 * with an "AC_" prefix for the second set. Any lookup must build the key in exactly this form,
 * since a key that is not present makes Map.get return null.
 */
package com.games.guitarmusic.model;

import com.games.guitarmusic.R;

import java.util.HashMap;
import java.util.Map;

public class SoundID {

    /**
     * Keys are plain, case-sensitive strings, so CHORDS.D2_S and the literal "D2_S" reach the same
     * entry; the two sets give 94 entries in all.
     */
    public static Map<String, Integer> SOUND_RES_IDS = new HashMap<>();

    static {
        // Each octave goes C, C_S, D, D_S, E, F, F_S, G, G_S, A, A_S, B, with no _S after B or E
        // because the next semitone there is already C or F.
        SOUND_RES_IDS.put(CHORDS.E1, R.raw.e1);

        SOUND_RES_IDS.put(CHORDS.F1, R.raw.f1);
        // Sharps that no CHORDS constant names are keyed by literals built the same way: letter,
        // octave, then _S.
        SOUND_RES_IDS.put("F1_S", R.raw.f1_sharp);

        SOUND_RES_IDS.put(CHORDS.G1, R.raw.g1);
        SOUND_RES_IDS.put("G1_S", R.raw.g1_sharp);

        SOUND_RES_IDS.put(CHORDS.A1, R.raw.a1);
        SOUND_RES_IDS.put("A1_S", R.raw.a1_sharp);

        SOUND_RES_IDS.put(CHORDS.B1, R.raw.b1);

        SOUND_RES_IDS.put(CHORDS.C2, R.raw.c2);
        SOUND_RES_IDS.put("C2_S", R.raw.c2_sharp);

        SOUND_RES_IDS.put(CHORDS.D2, R.raw.d2);
        SOUND_RES_IDS.put(CHORDS.D2_S, R.raw.d2_sharp);

        SOUND_RES_IDS.put(CHORDS.E2, R.raw.e2);

        SOUND_RES_IDS.put(CHORDS.F2, R.raw.f2);
        SOUND_RES_IDS.put(CHORDS.F2_S, R.raw.f2_sharp);

        SOUND_RES_IDS.put(CHORDS.G2, R.raw.g2);
        SOUND_RES_IDS.put(CHORDS.G2_S, R.raw.g2_sharp);

        SOUND_RES_IDS.put(CHORDS.A2, R.raw.a2);
        SOUND_RES_IDS.put(CHORDS.A2_S, R.raw.a2_sharp);

        SOUND_RES_IDS.put(CHORDS.B2, R.raw.b2);

        SOUND_RES_IDS.put(CHORDS.C3, R.raw.c3);
        SOUND_RES_IDS.put(CHORDS.C3_S, R.raw.c3_sharp);

        SOUND_RES_IDS.put(CHORDS.D3, R.raw.d3);
        SOUND_RES_IDS.put(CHORDS.D3_S, R.raw.d3_sharp);

        SOUND_RES_IDS.put(CHORDS.E3, R.raw.e3);

        SOUND_RES_IDS.put(CHORDS.F3, R.raw.f3);
        SOUND_RES_IDS.put(CHORDS.F3_S, R.raw.f3_sharp);

        SOUND_RES_IDS.put(CHORDS.G3, R.raw.g3);
        SOUND_RES_IDS.put("G3_S", R.raw.g3_sharp);

        SOUND_RES_IDS.put(CHORDS.A3, R.raw.a3);
        SOUND_RES_IDS.put("A3_S", R.raw.a3_sharp);

        // No CHORDS constant exists from B3 up to D5, so all 16 keys from here on are literals.
        SOUND_RES_IDS.put("B3", R.raw.b3);

        SOUND_RES_IDS.put("C4", R.raw.c4);
        SOUND_RES_IDS.put("C4_S", R.raw.c4_sharp);

        SOUND_RES_IDS.put("D4", R.raw.d4);
        SOUND_RES_IDS.put("D4_S", R.raw.d4_sharp);

        SOUND_RES_IDS.put("E4", R.raw.e4);

        SOUND_RES_IDS.put("F4", R.raw.f4);
        SOUND_RES_IDS.put("F4_S", R.raw.f4_sharp);

        SOUND_RES_IDS.put("G4", R.raw.g4);
        SOUND_RES_IDS.put("G4_S", R.raw.g4_sharp);

        SOUND_RES_IDS.put("A4", R.raw.a4);
        SOUND_RES_IDS.put("A4_S", R.raw.a4_sharp);

        SOUND_RES_IDS.put("B4", R.raw.b4);

        SOUND_RES_IDS.put("C5", R.raw.c5);
        SOUND_RES_IDS.put("C5_S", R.raw.c5_sharp);

        SOUND_RES_IDS.put("D5", R.raw.d5);

        //ACCOUSTIC GUITAR
        SOUND_RES_IDS.put("AC_E1", R.raw.ac_e1);

        // Each key here is the plain key with "AC_" in front, so AC_F1_S pairs with F1_S; this set
        // mirrors the plain one entry for entry, 47 keys each.
        SOUND_RES_IDS.put("AC_F1", R.raw.ac_f1);
        SOUND_RES_IDS.put("AC_F1_S", R.raw.ac_f1_sharp);

        SOUND_RES_IDS.put("AC_G1", R.raw.ac_g1);
        SOUND_RES_IDS.put("AC_G1_S", R.raw.ac_g1_sharp);

        SOUND_RES_IDS.put("AC_A1", R.raw.ac_a1);
        SOUND_RES_IDS.put("AC_A1_S", R.raw.ac_a1_sharp);

        SOUND_RES_IDS.put("AC_B1", R.raw.ac_b1);

        SOUND_RES_IDS.put("AC_C2", R.raw.ac_c2);
        SOUND_RES_IDS.put("AC_C2_S", R.raw.ac_c2_sharp);

        SOUND_RES_IDS.put("AC_D2", R.raw.ac_d2);
        SOUND_RES_IDS.put("AC_D2_S", R.raw.ac_d2_sharp);

        SOUND_RES_IDS.put("AC_E2", R.raw.ac_e2);

        SOUND_RES_IDS.put("AC_F2", R.raw.ac_f2);
        SOUND_RES_IDS.put("AC_F2_S", R.raw.ac_f2_sharp);

        SOUND_RES_IDS.put("AC_G2", R.raw.ac_g2);
        SOUND_RES_IDS.put("AC_G2_S", R.raw.ac_g2_sharp);

        SOUND_RES_IDS.put("AC_A2", R.raw.ac_a2);
        SOUND_RES_IDS.put("AC_A2_S", R.raw.ac_a2_sharp);

        SOUND_RES_IDS.put("AC_B2", R.raw.ac_b2);

        SOUND_RES_IDS.put("AC_C3", R.raw.ac_c3);
        SOUND_RES_IDS.put("AC_C3_S", R.raw.ac_c3_sharp);

        SOUND_RES_IDS.put("AC_D3", R.raw.ac_d3);
        SOUND_RES_IDS.put("AC_D3_S", R.raw.ac_d3_sharp);

        SOUND_RES_IDS.put("AC_E3", R.raw.ac_e3);

        SOUND_RES_IDS.put("AC_F3", R.raw.ac_f3);
        SOUND_RES_IDS.put("AC_F3_S", R.raw.ac_f3_sharp);

        SOUND_RES_IDS.put("AC_G3", R.raw.ac_g3);
        SOUND_RES_IDS.put("AC_G3_S", R.raw.ac_g3_sharp);

        SOUND_RES_IDS.put("AC_A3", R.raw.ac_a3);
        SOUND_RES_IDS.put("AC_A3_S", R.raw.ac_a3_sharp);

        SOUND_RES_IDS.put("AC_B3", R.raw.ac_b3);

        SOUND_RES_IDS.put("AC_C4", R.raw.ac_c4);
        SOUND_RES_IDS.put("AC_C4_S", R.raw.ac_c4_sharp);

        SOUND_RES_IDS.put("AC_D4", R.raw.ac_d4);
        SOUND_RES_IDS.put("AC_D4_S", R.raw.ac_d4_sharp);

        SOUND_RES_IDS.put("AC_E4", R.raw.ac_e4);

        SOUND_RES_IDS.put("AC_F4", R.raw.ac_f4);
        SOUND_RES_IDS.put("AC_F4_S", R.raw.ac_f4_sharp);

        SOUND_RES_IDS.put("AC_G4", R.raw.ac_g4);
        SOUND_RES_IDS.put("AC_G4_S", R.raw.ac_g4_sharp);

        SOUND_RES_IDS.put("AC_A4", R.raw.ac_a4);
        SOUND_RES_IDS.put("AC_A4_S", R.raw.ac_a4_sharp);

        SOUND_RES_IDS.put("AC_B4", R.raw.ac_b4);

        SOUND_RES_IDS.put("AC_C5", R.raw.ac_c5);
        SOUND_RES_IDS.put("AC_C5_S", R.raw.ac_c5_sharp);

        // D5 and AC_D5 are the highest keys, so a note above D5 has no entry in either set.
        SOUND_RES_IDS.put("AC_D5", R.raw.ac_d5);
    }
}
