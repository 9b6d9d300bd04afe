function c = cost(quantity, unitPrice)
  % cost: the quantity times the unit price, elementwise
  if ischar(quantity), quantity = str2double(quantity); end
  if ischar(unitPrice), unitPrice = str2double(unitPrice); end
  c = quantity .* unitPrice;
end
