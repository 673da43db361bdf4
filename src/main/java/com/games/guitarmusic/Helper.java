/*
 * Holds static values shared across screens: the store link, the developer-page link, the share
 * text, a contact address, the font asset name and the loaded Typeface. It also builds the list
 * that fills the exit screen's grid. Exit_Activity reads the strings for its rate, share, mail and
 * more-apps actions and writes txtface in onCreate. GetPhotoItemList builds the grid's entries in
 * display order.
 */
package com.games.guitarmusic;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

public class Helper
{
    /**
     * Opened as a view intent by the exit screen's more-apps menu item.
     */
    public  static String account_string = "https://play.google.com/store/apps/developer?id=Sample+Studio";
    /**
     * Used in three places: the rate button, the rate menu item, and the share text, where it is
     * appended to share_string.
     */
    public static String store_link = "https://play.google.com/store/apps/details?id=com.games.guitarmusic";
    /**
     * The ";" joins two sentences into one string, and store_link is appended directly after the
     * final "..".
     */
    public static String share_string = "Hey! Check Out Guitar Music Free" + ";" + "Guitars have excellent natural sounds recorded in a professional studio..";
    /**
     * The only recipient placed in EXTRA_EMAIL by the contact menu item.
     */
    public static String emailid = "contact@studio.example";
    /**
     * Not final and assigned from outside this class, so it holds a Typeface only after some
     * caller has loaded one from FontStyle.
     */
    public static Typeface txtface;
    public static String name;
    /**
     * A path relative to the app's assets folder, passed to Typeface.createFromAsset. Renaming the
     * font asset means changing this value too.
     */
    public static String FontStyle="font3.ttf";
    /**
     * Builds a new list on each call, so a caller can change its copy without affecting later
     * calls. Each entry pairs an icon resource, a title and a store URL, and Exit_Activity hands
     * the list to MoreAppViewAdapter in this order.
     */
    public static List<MoreAppItemObject> GetPhotoItemList()
    {
        List<MoreAppItemObject> items = new ArrayList<>();
        // The list has 37 entries in total. Several titles and URLs appear more than once with
        // different icons, starting with this first one, and each occurrence becomes its own grid
        // cell.
        items.add(new MoreAppItemObject(R.mipmap.logo_youmackupphoto, "Drum Kendang Koplo Terbaru", "https://play.google.com/store/apps/details?id=com.drum.kendangnew"));
        items.add(new MoreAppItemObject(R.mipmap.logo_photocollage, "Teka Teki Silang Terbaru", "https://play.google.com/store/apps/details?id=com.game.tekatekisilangterbaru"));
        items.add(new MoreAppItemObject(R.mipmap.logo_internetspeedtest, "Fruits Coloring Book", "https://play.google.com/store/apps/details?id=com.fruitscoloring.books"));
        items.add(new MoreAppItemObject(R.mipmap.logo_loanemicalci, "Baby Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerbaby"));
        items.add(new MoreAppItemObject(R.mipmap.logo_magicartphoto, "Kalkulator Ilmiah : Fx-570vn Plus", "https://play.google.com/store/apps/details?id=com.app.caculator"));
        items.add(new MoreAppItemObject(R.mipmap.logo_bokehphotobackground, "Muslimah Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickermuslimah"));
        items.add(new MoreAppItemObject(R.mipmap.logo_livecricketscore, "Lagu Anak Indonesia Terbaru", "https://play.google.com/store/apps/details?id=com.lagulagu.anakindonesia"));
        items.add(new MoreAppItemObject(R.mipmap.logo_petroldieselrate, "Videos Downloader", "https://play.google.com/store/apps/details?id=com.application.videodownloader"));
        items.add(new MoreAppItemObject(R.mipmap.logo_facebeautiphotoeditor, "Piano Music Terbaru", "https://play.google.com/store/apps/details?id=com.games.pianomusic"));
        items.add(new MoreAppItemObject(R.mipmap.logo_postermaker, "Camera Model Canon", "https://play.google.com/store/apps/details?id=com.camera.canonnew"));
        items.add(new MoreAppItemObject(R.mipmap.logo_manmackup, "Jawa Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerjawa"));
        items.add(new MoreAppItemObject(R.mipmap.logo_callrecoder, "Anime Stickers For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickers.anime"));
        items.add(new MoreAppItemObject(R.mipmap.logo_harmoniumusic, "Muslimah Sticker For WhatsApp/Sticker WA", "https://play.google.com/store/apps/details?id=com.app.stickermuslimah01"));
        items.add(new MoreAppItemObject(R.mipmap.logo_blendmephotoeditor, "Color Screen Flash - Wallpaper HD & Caller Screen", "https://play.google.com/store/apps/details?id=caller.screen.flash.wallpaper.hd"));
        items.add(new MoreAppItemObject(R.mipmap.logo_photoaquariamlivewall, "Horror Stickers For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerhorror"));
        items.add(new MoreAppItemObject(R.mipmap.logo_godlivewallpaper, "Wallpaper Kaligrafi", "https://play.google.com/store/apps/details?id=com.wallpaper.kaligrafi"));
        // Repeats the title and URL of an earlier entry with a different icon, so the grid shows
        // this target again.
        items.add(new MoreAppItemObject(R.mipmap.logo_hindinameart, "Piano Music Terbaru", "https://play.google.com/store/apps/details?id=com.games.pianomusic"));
        items.add(new MoreAppItemObject(R.mipmap.logo_perfectpiano, "Logo Maker - Logo Creator & Poster", "https://play.google.com/store/apps/details?id=com.app.logoMakers"));
        items.add(new MoreAppItemObject(R.mipmap.logo_faceprojectorphotoeditor, "Multiplication Tables For Kids", "https://play.google.com/store/apps/details?id=it.multiplicationtablesforkidsfree"));
        items.add(new MoreAppItemObject(R.mipmap.logo_flashblinkling, "Love Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerlove"));
        items.add(new MoreAppItemObject(R.mipmap.logo_3dbirdslivewall, "Marble Dash New", "https://play.google.com/store/apps/details?id=com.marbledash.new"));
        items.add(new MoreAppItemObject(R.mipmap.logo_3dcubegode, "Emoticones para whatsapp", "https://play.google.com/store/apps/details?id=com.images.emotions"));
        // Most entries from here on repeat a title and URL already listed above, each paired with
        // a different icon. Only two targets below are not already above.
        items.add(new MoreAppItemObject(R.mipmap.logo_3dcubeshivawall, "Drum Kendang Koplo Terbaru", "https://play.google.com/store/apps/details?id=com.drum.kendangnew"));
        items.add(new MoreAppItemObject(R.mipmap.logo_3dphotoframe, "Piano Music Terbaru", "https://play.google.com/store/apps/details?id=com.games.pianomusic"));
        items.add(new MoreAppItemObject(R.mipmap.logo_aquariumlivewall, "Teka Teki Silang Terbaru", "https://play.google.com/store/apps/details?id=com.game.tekatekisilangterbaru"));
        items.add(new MoreAppItemObject(R.mipmap.logo_bikesphotosuit, "Fruits Coloring Book", "https://play.google.com/store/apps/details?id=com.fruitscoloring.books"));
        // One of the two targets in this tail that is not listed earlier.
        items.add(new MoreAppItemObject(R.mipmap.logo_birthdaycake, "Kids Coloring Book", "https://play.google.com/store/apps/details?id=com.kidscoloring.bookk"));
        items.add(new MoreAppItemObject(R.mipmap.logo_commandophoto, "Marble Dash New", "https://play.google.com/store/apps/details?id=com.marbledash.new"));
        items.add(new MoreAppItemObject(R.mipmap.logo_cubejesuslivewall, "Lagu Anak Indonesia Terbaru", "https://play.google.com/store/apps/details?id=com.lagulagu.anakindonesia"));
        items.add(new MoreAppItemObject(R.mipmap.logo_currencyphotoframe, "Love Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerlove"));
        items.add(new MoreAppItemObject(R.mipmap.logo_gardenphoto, "Baby Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerbaby"));
        items.add(new MoreAppItemObject(R.mipmap.logo_jeansphoto, "Horror Stickers For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerhorror"));
        items.add(new MoreAppItemObject(R.mipmap.logo_krishnalivewall, "Muslimah Sticker For WhatsApp/Sticker WA", "https://play.google.com/store/apps/details?id=com.app.stickermuslimah01"));
        items.add(new MoreAppItemObject(R.mipmap.logo_multiwindow, "Anime Stickers For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickers.anime"));
        items.add(new MoreAppItemObject(R.mipmap.logo_threedphotocollage, "Indo Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerindo"));
        items.add(new MoreAppItemObject(R.mipmap.logo_treephotocollagemaker, "Jawa Sticker For WhatsApp", "https://play.google.com/store/apps/details?id=com.app.stickerjawa"));
        // This is the last entry. With 37 items and three columns, it sits alone in the thirteenth
        // row.
        items.add(new MoreAppItemObject(R.mipmap.logo_villagephotoframe, "Videos Downloader", "https://play.google.com/store/apps/details?id=com.application.videodownloader"));
        return items;
    }
}
