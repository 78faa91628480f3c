/*
 * Binds a GpsUnit to the single root TextView that shows its unit name. setUnit stores the unit,
 * sets dirty bit 0x1 and requests a rebind. executeBindings then copies and clears the flags under
 * the lock and writes the name. A null unit writes null text, and the constructor's invalidateAll
 * makes that happen once before any unit is set.
 */
package cz.solledor.truck.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cz.solledor.truck.data.network.response.GpsUnit;

/**
 * Dirty bits: 0x1 means the unit variable changed and 0x2 means a full invalidate.
 * executeBindings acts when either bit is set (mask 0x3).
 */
public class ItemListUnitBindingImpl extends ItemListUnitBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * All bits stay set until the constructor calls invalidateAll, which replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemListUnitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView is the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemListUnitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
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
        // 11 matches notifyPropertyChanged(11). Other ids return false.
        if (11 == variableId) {
            setUnit((GpsUnit) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUnit(@Nullable GpsUnit Unit) {
        // The unit is stored before the flag is raised so that the requested pass sees it; setting
        // the same unit again still rewrites the title.
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String unitUnitName = null;
        GpsUnit unit = mUnit;

        if ((dirtyFlags & 0x3L) != 0) {
            if (unit != null) {
                // read unit.unitName
                unitUnitName = unit.getUnitName();
            }
        }
        // A null name, whether from a null unit or from getUnitName, is passed to setText rather
        // than skipped, so the title ends up empty.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.listItemTitle, unitUnitName);
        }
    }
}
