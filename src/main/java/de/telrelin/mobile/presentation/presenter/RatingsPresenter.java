/*
 * Loads product ratings one page at a time for a RatingsView and formats their date strings. page
 * and totalPages are shared between calls. loadPage advances page and requests it only while it is
 * within totalPages, and a successful response updates both from its pagination. No method resets
 * them, so one instance follows a single sequence of pages.
 */
package de.telrelin.mobile.presentation.presenter;

import android.text.TextUtils;

import de.telrelin.mobile.data.model.product.Ratings;
import de.telrelin.mobile.domain.exceptions.AppException;
import de.telrelin.mobile.domain.interactor.AppConfigInteractor;
import de.telrelin.mobile.domain.interactor.RatingsInteractor;
import de.telrelin.mobile.domain.model.config.AppConfig;
import de.telrelin.mobile.presentation.view.RatingsView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

public class RatingsPresenter implements ConfigurablePresenter {

    public RatingsInteractor ratingsInteractor;

    public AppConfigInteractor configInteractor;

    public RatingsView view;

    public int page;

    public int totalPages;

    @Inject
    public RatingsPresenter(RatingsInteractor ratingsInteractor, AppConfigInteractor configInteractor) {
        this.ratingsInteractor = ratingsInteractor;
        this.configInteractor = configInteractor;

        page = 0;
        totalPages = 1;
    }

    @Override
    public AppConfig getAppConfig() {
        return configInteractor.getConfig();
    }

    @Override
    public String formatDate(String dateString) {
        if (TextUtils.isEmpty(dateString)) return null;

        // Parses the layout that java.util.Date.toString() writes and reformats it as dd.MM.yyyy;
        // empty or unparseable input gives null. Output uses the default time zone, so the day can
        // differ from the one in the input string.
        SimpleDateFormat df = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.UK);
        try {
            Date date = df.parse(dateString);
            String format = "dd.MM.yyyy";
            SimpleDateFormat dnf = new SimpleDateFormat(format, Locale.GERMANY);
            return dnf.format(date);
        } catch (ParseException ignore) {
        }

        return null;
    }

    @Override
    public void attachView(RatingsView view) {
        this.view = view;
    }

    @Override
    public void loadPage(String sku) {
        // Advanced before the request. Starting from page 0 and totalPages 1, the first call asks
        // for page 1; with a reported total of 3, the fourth call finds page 4 above it and calls
        // onLoginClicked without a request. The increment stays even when a request fails.
        page++;

        if (page <= totalPages) {
            ratingsInteractor.loadRatings(sku, page, new RatingsInteractor.RatingsCallback() {
                @Override
                public void onSuccess(Ratings response) {
                    // The view gets the ratings before page and totalPages are taken from the
                    // response; without pagination, both keep their current values.
                    showRatings(response);
                    if (response.getPagination() != null) {
                        page = response.getPagination().getPage();
                        totalPages = response.getPagination().getTotalPages();
                    }
                }

                @Override
                public void onError(AppException exception) {
                    view.onLoginClicked();
                }
            });
        } else {
            view.onLoginClicked();
        }
    }

    public final void showRatings(Ratings ratings) {
        view.showRatings(ratings);
    }
}
