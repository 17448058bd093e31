/*
 * Feeds a country picker from a fixed table of region and dialing codes. getItem builds each row's
 * text from the region's name in the current locale plus its code. getItemId returns the dialing
 * code alone, and getView puts getItem's text into a platform one-line row. Several regions share
 * a code: CA, DO, JM, TT and US all have 1, and KZ and RU both have 7. So the id does not identify
 * a row; only the position does.
 */
package com.taltalia.qvfun.account.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Locale;

/**
 * The countries a phone number can be registered in, each shown as its name in the phone's
 * language and its dialing code ("China +86"). getItemId gives the dialing code (86).
 */
public class CountryCodeAdapter extends BaseAdapter {
    /** Region (ISO 3166) and dialing code (ITU E.164) of each country. */
    private static final Object[][] COUNTRY_CODES = {
            {"AF", 93}, {"AL", 355}, {"DZ", 213}, {"AD", 376}, {"AO", 244}, {"AR", 54}, {"AM", 374},
            {"AU", 61}, {"AT", 43}, {"AZ", 994}, {"BH", 973}, {"BD", 880}, {"BY", 375}, {"BE", 32},
            {"BZ", 501}, {"BJ", 229}, {"BT", 975}, {"BO", 591}, {"BA", 387}, {"BW", 267},
            {"BR", 55}, {"BN", 673}, {"BG", 359}, {"BF", 226}, {"BI", 257}, {"KH", 855},
            {"CM", 237}, {"CA", 1}, {"CV", 238}, {"CF", 236}, {"TD", 235}, {"CL", 56}, {"CN", 86},
            {"CO", 57}, {"KM", 269}, {"CG", 242}, {"CD", 243}, {"CR", 506}, {"HR", 385}, {"CU", 53},
            {"CY", 357}, {"CZ", 420}, {"DK", 45}, {"DJ", 253}, {"DO", 1}, {"EC", 593}, {"EG", 20},
            {"SV", 503}, {"GQ", 240}, {"ER", 291}, {"EE", 372}, {"ET", 251}, {"FJ", 679},
            {"FI", 358}, {"FR", 33}, {"GA", 241}, {"GM", 220}, {"GE", 995}, {"DE", 49}, {"GH", 233},
            {"GR", 30}, {"GT", 502}, {"GN", 224}, {"GW", 245}, {"GY", 592}, {"HT", 509},
            {"HN", 504}, {"HK", 852}, {"HU", 36}, {"IS", 354}, {"IN", 91}, {"ID", 62}, {"IR", 98},
            {"IQ", 964}, {"IE", 353}, {"IL", 972}, {"IT", 39}, {"CI", 225}, {"JM", 1}, {"JP", 81},
            {"JO", 962}, {"KZ", 7}, {"KE", 254}, {"KW", 965}, {"KG", 996}, {"LA", 856}, {"LV", 371},
            {"LB", 961}, {"LS", 266}, {"LR", 231}, {"LY", 218}, {"LI", 423}, {"LT", 370},
            {"LU", 352}, {"MO", 853}, {"MK", 389}, {"MG", 261}, {"MW", 265}, {"MY", 60},
            {"MV", 960}, {"ML", 223}, {"MT", 356}, {"MR", 222}, {"MU", 230}, {"MX", 52},
            {"MD", 373}, {"MC", 377}, {"MN", 976}, {"ME", 382}, {"MA", 212}, {"MZ", 258},
            {"MM", 95}, {"NA", 264}, {"NP", 977}, {"NL", 31}, {"NZ", 64}, {"NI", 505}, {"NE", 227},
            {"NG", 234}, {"NO", 47}, {"OM", 968}, {"PK", 92}, {"PA", 507}, {"PG", 675}, {"PY", 595},
            {"PE", 51}, {"PH", 63}, {"PL", 48}, {"PT", 351}, {"QA", 974}, {"RO", 40}, {"RU", 7},
            {"RW", 250}, {"SA", 966}, {"SN", 221}, {"RS", 381}, {"SC", 248}, {"SL", 232},
            {"SG", 65}, {"SK", 421}, {"SI", 386}, {"SO", 252}, {"ZA", 27}, {"KR", 82}, {"SS", 211},
            {"ES", 34}, {"LK", 94}, {"SD", 249}, {"SR", 597}, {"SZ", 268}, {"SE", 46}, {"CH", 41},
            {"SY", 963}, {"TW", 886}, {"TJ", 992}, {"TZ", 255}, {"TH", 66}, {"TG", 228}, {"TT", 1},
            {"TN", 216}, {"TR", 90}, {"TM", 993}, {"UG", 256}, {"UA", 380}, {"AE", 971}, {"GB", 44},
            {"US", 1}, {"UY", 598}, {"UZ", 998}, {"VE", 58}, {"VN", 84}, {"YE", 967}, {"ZM", 260},
            {"ZW", 263}
    };

    private final LayoutInflater mInflater;

    /**
     * Rows are inflated with this context, so they take its theme.
     */
    public CountryCodeAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Positions index COUNTRY_CODES directly, so valid positions run from 0 to length - 1.
        return COUNTRY_CODES.length;
    }

    @Override
    public Object getItem(int position) {
        // Example: position 32 is {"CN", 86}, which gives "China +86" under an English locale.
        // getDisplayCountry reads the default locale at call time, so the text follows the phone's
        // language and is rebuilt on every call.
        return new Locale("", (String) COUNTRY_CODES[position][0]).getDisplayCountry() + " +" + getItemId(position);
    }

    @Override
    public long getItemId(int position) {
        // The code is stored boxed as an Integer in the Object table, so it is unboxed and widened
        // to long. For example, position 27 (CA) gives 1.
        return (Integer) COUNTRY_CODES[position][1];
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The cast needs every row to be the TextView that
        // simple_list_item_1 inflates.
        TextView textView = (TextView) (convertView != null ? convertView
                : mInflater.inflate(android.R.layout.simple_list_item_1, parent, false));
        textView.setText((String) getItem(position));
        return textView;
    }
}
