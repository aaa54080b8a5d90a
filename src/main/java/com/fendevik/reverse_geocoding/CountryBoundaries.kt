package com.fendevik.reverse_geocoding

/**
 * The offline reverse-geocoding table (asset ReverseGeocodeCountryWithName.json, read with Gson):
 * reference cities with their coordinates and country. A point belongs to the country of the
 * nearest reference city.
 */
class CountryBoundaries(val places: List<Place> = emptyList()) {

    class Place(val code: String = "", val name: String = "", val lat: Double = 0.0, val lon: Double = 0.0)

    class Country(val name: String, val code: String)

    /** The country of the nearest city (great-circle distance); no coordinates or no table give "". */
    fun findCountry(latitude: Double?, longitude: Double?): Country {
        if (latitude == null || longitude == null) return Country("", "")
        val nearest = places.minByOrNull { distance(latitude, longitude, it.lat, it.lon) }
            ?: return Country("", "")
        return Country(nearest.name, nearest.code)
    }

    private fun distance(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val p1 = Math.toRadians(lat1)
        val p2 = Math.toRadians(lat2)
        val dp = p2 - p1
        val dl = Math.toRadians(lon2 - lon1)
        val a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2)
        return 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))
    }
}
