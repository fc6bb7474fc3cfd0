package td

enum class DeviceType { GATEWAY, THIS_DEVICE, DEVICE }
