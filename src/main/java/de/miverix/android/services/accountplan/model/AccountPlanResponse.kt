package de.miverix.android.services.accountplan.model

/**
 * One booked service of a customer as the booking management endpoint lists it
 * (AccountPlanService.getAccontPlan); nothing in the app reads its fields.
 */
class AccountPlanResponse
