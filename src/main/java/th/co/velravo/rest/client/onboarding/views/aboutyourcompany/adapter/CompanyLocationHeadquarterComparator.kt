package th.co.velravo.rest.client.onboarding.views.aboutyourcompany.adapter

import th.co.velravo.rest.model.customer.companylocotion.CompanyLocation

/**
 * Company locations will be place headquarter on top of each list.
 * This comparator will sort list depend on headquarter=true will be top,
 * otherwise will place on bottom of the list.
 */
class CompanyLocationHeadquarterComparator : Comparator<CompanyLocation> {
    override fun compare(o1: CompanyLocation, o2: CompanyLocation): Int {
        // The arguments are swapped, so the sort is descending: headquarter true comes before
        // false.
        return compareValues(o2.headquarter, o1.headquarter)
    }
}
