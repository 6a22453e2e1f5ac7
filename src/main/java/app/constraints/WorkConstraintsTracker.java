/*
 * Decides whether a work spec may run by asking a fixed list of seven constraint controllers built
 * from the trackers passed in. The list is created once in the constructor and only read
 * afterwards. areConstraintsMet walks the list in order and collects each controller for which
 * both b(workSpec) and c(a.a()) return true. It logs the simple names of those controllers and
 * answers true only when none matched.
 */
package app.constraints;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import work.impl.t_2;

import sc.h_2;

import v2.m_2;

import x2.r_2;

public final class WorkConstraintsTracker {

    public final List controllers;

    public WorkConstraintsTracker(m_2 trackers) {
        h_2.h(trackers, "trackers");
        v2.f_2 tracker = trackers.c;
        // The order is fixed: trackers a, b and d each feed one controller, while the tracker in
        // field c feeds five of them, two as u2.a_2 with different int arguments.
        List list = hd.g_2.A(new u2.d_2[]{
                new u2.a_2(trackers.a, 0),
                new u2.a_2(trackers.b),
                new u2.a_2(trackers.d, 4),
                new u2.a_2(tracker, 2),
                new u2.a_2(tracker, 3),
                new u2.f_2(tracker),
                new u2.e_2(tracker)
        });
        this.controllers = list;
    }

    public final boolean areConstraintsMet(r_2 workSpec) {
        List list = this.controllers;
        Collection destination = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            u2.d_2 controller = (u2.d_2) element;
            boolean met = controller.b(workSpec);
            // b runs first, and c with the controller's current a.a() value is called only when b
            // returned true.
            if (met && controller.c(controller.a.a())) {
                destination.add(element);
            }
        }
        // The log line is written only when at least one controller matched; the method returns
        // true exactly when this list stays empty.
        if (!destination.isEmpty()) {
            StringBuilder sb = new StringBuilder("Work ");
            sb.append(workSpec.a);
            sb.append(" constrained by ");
            sb.append(ze.j_2.S(destination, null, null, null, SimpleNameFunction.INSTANCE, 31));
            t_2.d().a(ConstraintTrackingKt.TAG, sb.toString());
        }
        return destination.isEmpty();
    }
}
