/*
 * Gives Gson the full generic list type used to read cached card positions.
 */
package com.torbetra.core.views.dashboard.utils

import com.google.gson.reflect.TypeToken

class CachedCardPositionsType : TypeToken<ArrayList<Int?>?>()
