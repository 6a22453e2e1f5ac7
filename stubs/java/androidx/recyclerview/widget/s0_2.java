/*
 * Stand-in for androidx.recyclerview.widget.s0_2, RecyclerView.Adapter under its obfuscated name, as app.viewpager.PageAccessibilityDelegate
 * names it.
 */
package androidx.recyclerview.widget;

public abstract class s0_2<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
