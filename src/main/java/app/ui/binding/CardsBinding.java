/*
 * Base binding that keeps twelve view references supplied by a subclass: ten CardViews, one
 * ScrollView and one CoordinatorLayout. The constructor stores them in parameter order, which
 * mixes the two layouts in among the cards, and registers zero observed fields with
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardsBinding extends ViewDataBinding {
    public static final int LOCAL_FIELD_COUNT;
    public final androidx.cardview.widget.CardView topCard;
    public final ScrollView scrollContent;
    public final androidx.cardview.widget.CardView cardA;
    public final androidx.cardview.widget.CardView cardB;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    public final androidx.cardview.widget.CardView cardC;
    public final androidx.cardview.widget.CardView cardD;
    public final androidx.cardview.widget.CardView cardE;
    public final androidx.cardview.widget.CardView cardF;
    public final androidx.cardview.widget.CardView cardG;
    public final androidx.cardview.widget.CardView cardH;
    public final androidx.cardview.widget.CardView cardI;

    static {
        // Zero, matching the field count passed to ViewDataBinding below.
        LOCAL_FIELD_COUNT = 0;
    }

    /**
     * Ten parameters share the CardView type, so a subclass that passes two cards in swapped order
     * still compiles. ProfileBinding, for example, passes slot 14 as topCard and slot 17 as cardI.
     */
    public CardsBinding(DataBindingComponent bindingComponent, View root, CardView topCard, ScrollView scrollContent, CardView cardA, CardView cardB, CoordinatorLayout rootLayout, CardView cardC, CardView cardD, CardView cardE, CardView cardF, CardView cardG, CardView cardH, CardView cardI) {
        super(bindingComponent, root, 0);
        this.topCard = topCard;
        this.scrollContent = scrollContent;
        this.cardA = cardA;
        this.cardB = cardB;
        this.rootLayout = rootLayout;
        this.cardC = cardC;
        this.cardD = cardD;
        this.cardE = cardE;
        this.cardF = cardF;
        this.cardG = cardG;
        this.cardH = cardH;
        this.cardI = cardI;
    }
}
