/*
 * Binds one Itinerary row to five text views. setItinerary stores the object, sets dirty bit 0x1
 * and asks for a rebind. executeBindings later reads the name, status, time, start and end address
 * and writes them to the views. The flags are read and cleared under the object's lock, so a set
 * that arrives during a pass marks a new pass instead of being lost. Because the constructor calls
 * invalidateAll, the first pass runs even before any itinerary is set, and it writes nulls.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.db.entity.Itinerary;
import cz.solledor.truck.data.db.entity.ItineraryValue;

/**
 * Dirty bits: 0x1 means itinerary changed and 0x2 means a full invalidate. The views update when
 * either bit is set (mask 0x3).
 */
public class ItemListItineraryBindingImpl extends ItemListItineraryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits stay set until the constructor's invalidateAll narrows them to 0x2;
     * hasPendingBindings reports true while any bit is nonzero.
     */
    private long mDirtyFlags = -1L;

    public ItemListItineraryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, all found by tag: 0 is the container, 1 title, 2 state, 3 time, 4 start
        // address, 5 end address.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemListItineraryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange can only return
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // The layout tags on these views served only to find them by slot, so they are cleared
        // once the views are held in fields.
        this.itemItineraryContainer.setTag(null);
        this.itineraryDetailEndAddress.setTag(null);
        this.itineraryDetailStartAddress.setTag(null);
        this.itineraryDetailTime.setTag(null);
        this.listItemState.setTag(null);
        this.listItemTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 matches notifyPropertyChanged(7). Other ids return false.
        if (7 == variableId) {
            setItinerary((Itinerary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItinerary(@Nullable Itinerary Itinerary) {
        // The field is written before the flag is raised, so the pass that the flag triggers reads
        // this value; null is accepted and blanks all five texts.
        this.mItinerary = Itinerary;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock means flags set by setItinerary on another
            // thread after this point wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Itinerary itinerary = mItinerary;
        String itineraryName = null;
        String itineraryStringStatus = null;
        ItineraryValue itineraryTime = null;
        String itineraryTimeFormattedValue = null;
        String itineraryStartAddress = null;
        String itineraryEndAddress = null;

        // Bit 0x1 comes from setItinerary and 0x2 from invalidateAll, and both lead to the same
        // reads. For example, after only invalidateAll, 0x2 & 0x3 = 0x2 is nonzero, so every view
        // refreshes.
        if ((dirtyFlags & 0x3L) != 0) {
            if (itinerary != null) {
                // read itinerary.name
                itineraryName = itinerary.getName();
                // read itinerary.getStringStatus(context), with the context of the root view
                itineraryStringStatus = itinerary.getStringStatus(getRoot().getContext());
                // read itinerary.time
                itineraryTime = itinerary.getTime();
                // read itinerary.startAddress
                itineraryStartAddress = itinerary.getStartAddress();
                // read itinerary.endAddress
                itineraryEndAddress = itinerary.getEndAddress();
            }
            // A missing time leaves only the time view empty.
            if (itineraryTime != null) {
                // read itinerary.time.formattedValue
                itineraryTimeFormattedValue = itineraryTime.getFormattedValue();
            }
        }
        // All five texts are written together, so a null itinerary clears every view instead of
        // leaving values from an earlier itinerary.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listItemTitle, itineraryName);
            TextViewBindingAdapter.setText(this.listItemState, itineraryStringStatus);
            TextViewBindingAdapter.setText(this.itineraryDetailTime, itineraryTimeFormattedValue);
            TextViewBindingAdapter.setText(this.itineraryDetailStartAddress, itineraryStartAddress);
            TextViewBindingAdapter.setText(this.itineraryDetailEndAddress, itineraryEndAddress);
        }
    }
}
