/*
 * Holds the changeable display text, icon resource and two tags for one dashboard card.
 */
package com.torbetra.core.views.models.dashboard

import app.analytics.LanvomexFeature
import app.constants.Destination

data class DpCardMetaInfo(
    var cardTitle: String,
    var cardDescription: String,
    var cardIcon: Int,
    var cardViewTag: Destination,
    var cardTag: LanvomexFeature
    )
