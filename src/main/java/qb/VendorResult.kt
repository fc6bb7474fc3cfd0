package qb

class VendorResult(val vendor: String)
