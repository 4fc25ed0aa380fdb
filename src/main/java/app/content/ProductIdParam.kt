/*
 * Parameter type constructed from a product id string; its body declares no members.
 */
package app.content

class ProductIdParam(productId: String) {

}
